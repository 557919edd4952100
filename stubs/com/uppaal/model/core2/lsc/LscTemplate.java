// Stand-in for the model library's LSC template: instance lines, messages and a prechart.
package com.uppaal.model.core2.lsc;

import com.uppaal.model.core2.AbstractTemplate;

public class LscTemplate extends AbstractTemplate {
    public LscTemplate() {
        super("lsc");
    }
}
