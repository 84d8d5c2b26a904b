package settings.adapter

import android.view.LayoutInflater
import com.zenrizo.clean.presentation.settings.SettingsScreen.SettingsScreenItem
import garvitra.ActionSettingsDelegate
import garvitra.ColorSettingsDelegate
import garvitra.IconSettingsDelegate
import garvitra.ToggleSettingsDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Adapter used to show [SettingsScreenItem] of the settings screen.
 */
class SettingsAdapter(inflater: LayoutInflater) : ListDelegationAdapter<List<SettingsScreenItem>>() {

    /**
     * Registers one delegate per settings item kind, all sharing the same inflater.
     */
    init {
        delegatesManager.addDelegate(IconSettingsDelegate(inflater))
                .addDelegate(ColorSettingsDelegate(inflater))
                .addDelegate(ActionSettingsDelegate(inflater))
                .addDelegate(ToggleSettingsDelegate(inflater))
    }

    /**
     * Each call hands over the full list and then calls notifyDataSetChanged; there is no partial
     * update.
     */
    override fun setItems(items: List<SettingsScreenItem>) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
