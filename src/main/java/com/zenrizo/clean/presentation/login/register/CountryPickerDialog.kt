/*
 * Shows a bottom sheet where the user picks a country and sends the choice back to the host
 * activity. newInstance puts the preselected country in the arguments and sets the mapper on the
 * instance, and showForResult adds the request code to the arguments; onCreate reads both back.
 * onViewCreated builds the adapter with this dialog as its CountryPickerListener. A row tap
 * therefore runs onCountrySelected, which sends the result to the activity and dismisses the
 * sheet.
 */
package com.zenrizo.clean.presentation.login.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityResultListener
import decoration.ItemDecorations
import design.R as DesignR
import registration.CountryMapper
import registration.CountryPickerListener
import com.zenrizo.R
import app.sheet.RoundedBottomSheetDialogFragment
import app.profiles.Country

/**
 * Bottom sheet listing every Country sorted by display name. A tap reports the choice to the host
 * activity through ActivityResultListener, using the code given to showForResult.
 */
class CountryPickerDialog : RoundedBottomSheetDialogFragment(), CountryPickerListener {
    companion object {
        /**
         * The selected country goes into the arguments so a recreated dialog still has it; a null
         * country is stored as null, and onCreate then skips it.
         */
        fun newInstance(selectedCountry: Country?, countryHelper: CountryMapper) = CountryPickerDialog().apply {
            arguments = Bundle().apply {
                putSerializable("ARG_SELECTED_COUNTRY", selectedCountry)
            }
            this.countryHelper = countryHelper
        }
    }

    /**
     * newInstance sets the caller's mapper; a dialog that the system recreates uses this plain one.
     */
    private var countryHelper: CountryMapper = CountryMapper()
    /**
     * Filled in onCreate from the arguments. While null, no row is checked and the list is not
     * scrolled on open.
     */
    private var selectedCountry: Country? = null

    private lateinit var listener: ActivityResultListener
    /**
     * Stays -1 until showForResult stores a non-negative code, which the arguments keep for a
     * recreated dialog.
     */
    private var requestCode: Int = -1

    /**
     * The three sheet callbacks do nothing; each getter returns a new empty lambda on every read.
     */
    override val collapsedCallback: () -> Unit
        get() = {}

    override val expandedCallback: () -> Unit
        get() = {}

    override val slideCallback: (Float) -> Unit
        get() = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ActivityResultListener, otherwise this cast throws on
        // attach.
        listener = activity as ActivityResultListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getSerializable("ARG_SELECTED_COUNTRY")?.let {
            selectedCountry = it as Country
        }
        // Uses -1 when there are no arguments or showForResult never stored a code.
        requestCode = arguments?.getInt("ARG_REQUEST_CODE", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.countryPickerDialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val countryList: RecyclerView = view.findViewById(R.id.countryList)!!

        // Passing this dialog as the listener sends row taps back to onCountrySelected.
        val adapter = CountryAdapter(this, countryHelper, resources)

        countryList.run {
            addItemDecoration(
                    ItemDecorations.builder(this@CountryPickerDialog.requireContext())
                            .padding(0, DesignR.dimen.large)
                            .build()
            )
            layoutManager = LinearLayoutManager(this@CountryPickerDialog.context)
            setAdapter(adapter)
            // The selection is set after the adapter is attached, so notifyDataSetChanged
            // refreshes the visible rows and then the list scrolls to the country's sorted
            // position.
            selectedCountry?.let {
                adapter.setSelectedCountry(it)
                scrollToPosition(adapter.indexOfCountry(it.countryId))
            }
        }
    }

    /**
     * Must be used instead of show for the result to carry a real code. If arguments is null, the
     * code is kept only in the field and is lost when the dialog is recreated.
     */
    fun showForResult(manager: FragmentManager, tag: String, requestCode: Int) {
        if (requestCode < 0) throw IllegalArgumentException("requestCode can't be a negative number.")
        this.requestCode = requestCode
        arguments?.putInt("ARG_REQUEST_CODE", requestCode)
        super.show(manager, tag)
    }

    /**
     * The result is sent as RESULT_OK with the chosen Country under the extra "DATA_RESULT" and
     * the stored request code, before the sheet is dismissed.
     */
    override fun onCountrySelected(country: Country) {
        listener.onActivityResult2(requestCode, Activity.RESULT_OK, Intent().apply {
            putExtra("DATA_RESULT", country)
        })
        dialog!!.dismiss()
    }

    private class CountryAdapter(
            private val listener: CountryPickerListener,
            private val countryHelper: CountryMapper,
            private val resources: Resources
    ) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

        /**
         * Built once when the adapter is created. Each Country is paired with the string from the
         * resource id that getFlagResId returns, and the list is sorted by that string. For
         * example, "Austria" comes before "Chile".
         */
        private val items: List<CountryItem> = Country.values()
                .map { CountryItem(resources.getString(countryHelper.getFlagResId(it)), it) }
                .sortedWith(CountryNameComparator())

        /**
         * Read only by bind to decide which row shows the check mark.
         */
        private var selectedCountry: Country? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
                CountryViewHolder(
                        LayoutInflater
                                .from(parent.context)
                                .inflate(R.layout.countryOptionItem, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            holder.bind(items[position])
        }

        /**
         * Rebinding every row clears the check on the previously selected row.
         */
        fun setSelectedCountry(country: Country) {
            selectedCountry = country
            notifyDataSetChanged()
        }

        /**
         * Linear search over the sorted items; returns -1 when no item has that countryId.
         */
        fun indexOfCountry(countryId: String): Int {
            return items.indexOfFirst { it.country.countryId == countryId }
        }

        class CountryNameComparator : Comparator<CountryItem> {
            override fun compare(lhs: CountryItem, rhs: CountryItem): Int {
                // Plain String comparison, so the order is case-sensitive and lexical.
                return compareValues(lhs.name, rhs.name)
            }
        }

        inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val checkedTextView: CheckedTextView = itemView.findViewById(R.id.countryName)!!

            fun bind(countryItem: CountryItem) {
                checkedTextView.text = countryItem.name
                // Set on every bind because holders are recycled, and a reused row would otherwise
                // keep an old check.
                checkedTextView.isChecked = selectedCountry == countryItem.country
                // Replaced on each bind so a recycled row reports the item it now shows.
                checkedTextView.setOnClickListener {
                    listener.onCountrySelected(countryItem.country)
                }
            }
        }
    }

    /**
     * Data class, so two items are equal when both name and country match.
     */
    data class CountryItem(val name: String, val country: Country)
}
