package com.valreza.base.delegates.bottom;

import com.valreza.base.delegates.LatteDelegate;

/**
 * A page held by a parent delegate.
 */
public abstract class BottomItemDelegate extends LatteDelegate {
}
