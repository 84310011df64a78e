// Stand-in for the target-tooltip library's close policy (not served).
package tooltip.popup.widget.view.core;

public enum ClosePolicy {
    TOUCH_OUTSIDE
}
