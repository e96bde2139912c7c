// Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh): how a header/footer moves; only the style the app names.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves together with the content. */
    Translate
}
