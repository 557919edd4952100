// Stand-in for the model library's LscConstants: grid sizes of the chart editors.
package com.uppaal.model.core2.lsc;

public interface LscConstants {
    int GRIDMIN = 10;
    int GRIDCHANGE = 5;
}
