// Stand-in for the model library's CommandManager: runs the commands that change a template.
package com.uppaal.model.core2;

public class CommandManager {
    public void execute(Command... commands) {
        for (Command c : commands) c.execute();
    }
}
