// Stand-in for FolioReader's Config (com.folioreader), which the Maven registry does not serve:
// the reader settings the app sets (only the allowed scroll direction).
package com.folioreader;

public class Config {

    public enum AllowedDirection {
        VERTICAL_AND_HORIZONTAL
    }

    private AllowedDirection allowedDirection = AllowedDirection.VERTICAL_AND_HORIZONTAL;

    public Config setAllowedDirection(AllowedDirection allowedDirection) {
        this.allowedDirection = allowedDirection;
        return this;
    }

    public AllowedDirection getAllowedDirection() {
        return allowedDirection;
    }
}
