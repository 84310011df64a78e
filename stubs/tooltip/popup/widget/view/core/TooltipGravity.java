// Stand-in for the target-tooltip library's gravity (not served): where the tooltip stands.
package tooltip.popup.widget.view.core;

public enum TooltipGravity {
    TOP
}
