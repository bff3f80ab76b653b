package com.calsalia.webview.command;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Runs the Command a page names through webviewJsInterface.takeNativeAction. Commands are
 * registered as services (META-INF/services/com.calsalia.webview.command.Command) and kept under
 * their name(); a name with no command is ignored.
 */
public class ActionDispatcher {

    private static ActionDispatcher instance;

    private final Map<String, Command> commands = new HashMap<>();

    private ActionDispatcher() {
        // If two commands share a name, the one loaded later replaces the earlier one.
        for (Command command : ServiceLoader.load(Command.class, Command.class.getClassLoader())) {
            commands.put(command.name(), command);
        }
    }

    /**
     * Synchronized so that concurrent first calls build one instance and load the services only
     * once.
     */
    public static synchronized ActionDispatcher getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher();
        }
        return instance;
    }

    /**
     * @param map the page's params, with the page name under Command.PAGE_NAME when the page has one
     */
    public void dispatch(String name, Map map) {
        // A null or unknown name finds no command and does nothing.
        Command command = commands.get(name);
        if (command != null) {
            command.execute(map);
        }
    }
}
