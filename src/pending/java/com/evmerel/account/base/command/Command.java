/*
 * Base class for requests sent to the account app's command service over AIDL. start tags the
 * command with the caller's package and builds its id and extras bundle. It then sends the command
 * at once when CommandServiceManager reports a bound service with a live interface; otherwise it
 * queues the command in pendingCommands and asks Android to bind that service. Subclasses supply
 * the command type, add their own extras in populateBundle and receive the reply in
 * onCommandResult, while cancel and unregisterListener drop the command from CommandManager.
 */
package com.evmerel.account.base.command;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.utils.AccountLog;
import com.evmerel.account.base.utils.AccountUtils;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Command implements UnRegisterble {
    public final String tag = getClass().getSimpleName();

    /**
     * Shared by all command instances so ids stay unique within the process; getAndIncrement hands
     * out 1, 2, 3 and so on.
     */
    public static AtomicLong commandIdSequence = new AtomicLong(1);
    public String commandId;
    public String callerPackage;
    public String commandType;
    public Bundle extras;

    public Command() {
        // Runs inside the base constructor, before any subclass field is assigned, so
        // getCommandType must return a value that does not depend on subclass state.
        commandType = getCommandType();
    }

    public abstract String getCommandType();

    public abstract void onCommandResult(String commandId, Bundle args);

    public void populateBundle(Bundle commandBundle) {

    }

    public void createCommand() {
        AccountLog.debug(tag, "Command createCommand");
        // callerPackage must already be set, which start does first; with callerPackage "p" and
        // the sequence at 5, the id becomes "p_command_5" and the next command gets 6.
        commandId = callerPackage + "_command_" + commandIdSequence.getAndIncrement();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("commandID", commandId);
        extras.putString("commandType", commandType);
        AccountLog.debug(tag, "createCommand commandID :" + commandId + ", commandType :" + commandType);
        // Called last so a subclass can read commandID and commandType from the bundle; a subclass
        // writing the same keys would overwrite them.
        populateBundle(extras);
       
    }

    public void start() {
        AccountLog.debug(tag, "Command start");
        callerPackage = AccountUtils.getPkgNameAndPID(AccountBaseLib.getContext());
        CommandServiceManager  serviceManager = CommandServiceManager.getInstance();
        // Recorded as the current command on both paths, before sending or binding.
        serviceManager.currentCommand = this;
        AccountLog.info("CommandServiceManager", "bindCommandService "
                + " -- isBound:" + serviceManager.isBound + " -- aidl is null:" 
                + (serviceManager.aidl == null));
        
        if (serviceManager.isBound && serviceManager.aidl != null) {
            AccountLog.debug("CommandServiceManager", "Service is Connected");
            createCommand();
            // 添加命令到管理器
            CommandManager.getInstance().addCommand(this);
            AccountLog.debug(tag, "Command operation");
            doCommand();
        } else {
            AccountLog.debug("CommandServiceManager", "Service is not Connected");
            createCommand();
            // Only the connected path registers the command with CommandManager here; a queued
            // command is not yet in that list.
            serviceManager.pendingCommands.add(this);

            boolean bindService = false;
            Context content = AccountBaseLib.getContext();
            Intent intent = new Intent("com.evmerel.account.commandService");
            intent.setPackage("com.evmerel.account");
            bindService = content.bindService(intent, serviceManager.connection, Context.BIND_AUTO_CREATE);
            AccountLog.debug("CommandServiceManager", "bindServiceEnd = " + bindService);
        }
    }

    /**
     * On failure, this command is re-queued, and currentCommand is cleared before the
     * service is bound again.
     */
    public void doCommand() {
        CommandServiceManager serviceManager = CommandServiceManager.getInstance();
        AccountLog.debug("CommandServiceManager", "doCommand packageName : " + callerPackage);
        try {
            serviceManager.aidl.doCommand(callerPackage, extras);
        } catch (Exception e) {
            AccountLog.error("CommandServiceManager", "do command error");
            // Queue this command again and rebind the service
            serviceManager.pendingCommands.add(this);
            serviceManager.currentCommand = null;
            Context content = AccountBaseLib.getContext();
            Intent intent = new Intent("com.evmerel.account.commandService");
            intent.setPackage("com.evmerel.account");
            AccountLog.debug("CommandServiceManager", "bindServiceEnd = "
                    + content.bindService(intent, serviceManager.connection, Context.BIND_AUTO_CREATE));
        }
    }

    public void cancel() {
        AccountLog.debug(tag, "Command cancel CommandID : "+ commandId + ", CommandType : " + commandType);
        CommandManager.getInstance().removeCommand(this);
    }

    @Override
    public void unregisterListener() {
        cancel();
    }
}
