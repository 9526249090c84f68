/*
 * Process-wide registry of in-flight commands that also decides when to release the command
 * service. It is a lazily created singleton guarded by double-checked locking on a volatile field,
 * and whenever a removal leaves the list empty the service connection is unbound.
 */
package com.evmerel.account.base.command;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.utils.AccountLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class CommandManager {
    public CopyOnWriteArrayList<Command> commands = new CopyOnWriteArrayList<Command>();
    public static volatile CommandManager instance;

    public static CommandManager getInstance() {
        if (instance == null) {
            synchronized (CommandManager.class) {
                if (instance == null) {
                    instance = new CommandManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addCommand(Command command) {
        AccountLog.debug("CommandManager", "addCommand commandID : " + command.commandId);
        commands.add(command);
    }

    public synchronized void removeCommand(Command command) {
        AccountLog.debug("CommandManager", "removeCommand commandID : " + command.commandId);
        commands.remove(command);

        // The empty check runs even when the removed command was never in the list; an unbind of a
        // connection that is not bound throws, and that is only logged.
        if (commands.size() == 0) {
            CommandServiceManager serviceManager = CommandServiceManager.getInstance();
            AccountLog.debug("CommandServiceManager", "unBindCommandService");
            try {
                AccountBaseLib.getContext().unbindService(serviceManager.connection);
            } catch (Exception e) {
                AccountLog.debug("CommandServiceManager", "service has been unbinded!!!");
            }
        }
    }
}
