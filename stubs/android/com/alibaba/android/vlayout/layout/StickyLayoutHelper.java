// Stand-in for vlayout's StickyLayoutHelper (not served): its item, the full width, laid out in
// place (it is not pinned while the list scrolls).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class StickyLayoutHelper extends LayoutHelper {
}
