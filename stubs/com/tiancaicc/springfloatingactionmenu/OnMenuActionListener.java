// Stand-in for the SpringFloatingActionMenu library (tiancaicc): told when the menu opens or closes.
package com.tiancaicc.springfloatingactionmenu;

public interface OnMenuActionListener {
    void onMenuOpen();

    void onMenuClose();
}
