/*
 * Plain public flags with no logic; LscCanvas.setOptions hides each label kind whose show flag is
 * false, and every label starts shown.
 */
package com.uppaal.gui;

/** What the template editors show. */
public class ViewOptions {
    public boolean snapToGrid = false;
    public boolean showGuardLabels = true, showSelectionLabels = true, showUpdateLabels = true, showSyncLabels = true;
    public boolean showInvariantLabels = true, showExponentialRateLabels = true, showProbabilityLabels = true, showCommentsLabels = true;
}
