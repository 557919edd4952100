// Stand-in for the model library's Command: one change of a template.
package com.uppaal.model.core2;

public interface Command {
    void execute();
}
