package com.next.quick;

/**
 * One entry of a NE_QuickAction popup: an action id, a title and an icon. A sticky item leaves the
 * popup open after a tap.
 */
public class NE_ActionItem {

    private int actionId;
    private int titleRes;
    private int iconRes;
    private boolean sticky = false;

    public NE_ActionItem(int actionId, int titleRes, int iconRes) {
        this.actionId = actionId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
