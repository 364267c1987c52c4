// Stand-in for the AppCompat menu builder and its callback.
package menu

import android.view.MenuItem

open class MenuModel

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun onMenuModeChange(menu: MenuModel)
}
