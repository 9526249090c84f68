/*
 * Abstract base for presenters; carries only the UnRegisterble contract.
 */
package com.evmerel.account.base.abspresenter;

import com.evmerel.account.base.listener.UnRegisterble;

public abstract class AbsPresenter implements UnRegisterble {
}
