/*
 * Fills SettingsAdapter with one item of each kind, each of whose actions adds a label to clicks.
 * It builds rows as a RecyclerView would, then checks the view types, the texts and header colour
 * shown, and that clicking each row runs its own item's action in order.
 */
package settings.adapter

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenrizo.R
import com.zenrizo.clean.presentation.settings.SettingsActionItem
import com.zenrizo.clean.presentation.settings.SettingsButtonItem
import com.zenrizo.clean.presentation.settings.SettingsHeaderItem
import com.zenrizo.clean.presentation.settings.SettingsLogoutItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings drawer's list: each item kind of SettingsPresenter gets its row, and a row runs its item's action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAdapterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val clicks = mutableListOf<String>()
    private val adapter = SettingsAdapter(LayoutInflater.from(context)).apply {
        setItems(listOf(
            SettingsActionItem(R.drawable.rewardsInfo, R.string.editProfile, R.string.logout) { clicks += "icon" },
            SettingsHeaderItem(R.color.sectionHeader, R.string.editProfile),
            SettingsButtonItem(R.string.editProfile) { clicks += "button" },
            SettingsLogoutItem(R.string.logout) { clicks += "logout" }
        ))
    }

    /**
     * createViewHolder followed by bindViewHolder, with a plain FrameLayout as parent, gives a
     * bound row without a RecyclerView. Each call builds a fresh row.
     */
    private fun row(position: Int) =
        adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(position))
            .also { adapter.bindViewHolder(it, position) }.itemView

    @Test
    fun eachItemKindHasItsOwnRowType() {
        // Positions 0 to 3 give types 0 to 3 only because each kind appears once, in this order.
        assertEquals(listOf(0, 1, 2, 3), (0 until adapter.itemCount).map(adapter::getItemViewType))
    }

    @Test
    fun rowsShowTheItemsTextsAndRunTheirActions() {
        val icon = row(0)
        assertNotNull(icon.findViewById<ImageView>(android.R.id.icon)!!.drawable)
        // The action row shows its third argument, R.string.logout, in text2. "Logout" is that
        // string's text in the test resources.
        assertEquals("Logout", icon.findViewById<TextView>(android.R.id.text2)!!.text.toString())
        val header = row(1).findViewById<TextView>(android.R.id.text1)!!
        assertEquals("Edit profile", header.text.toString())
        // The header takes its text colour from its first argument, R.color.sectionHeader.
        assertEquals(context.getColor(R.color.sectionHeader), header.currentTextColor)

        icon.performClick()
        row(2).performClick()
        row(3).also { assertEquals("Logout", it.findViewById<TextView>(android.R.id.text1)!!.text.toString()) }.performClick()
        // Each row ran only its own action, once, in the order clicked.
        assertEquals(listOf("icon", "button", "logout"), clicks)
    }
}
