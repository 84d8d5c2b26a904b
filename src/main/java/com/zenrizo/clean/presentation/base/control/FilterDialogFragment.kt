/*
 * Shows a titled bottom sheet of option items and reports changes to them to a listener the caller
 * supplies. newInstance packs the title and the options, as parcelable DTOs, into the arguments.
 * onViewCreated unpacks them, sets the sheet's peek height from the item count, and passes the
 * options and the listener to an OptionSelectorAdapter. The listener must be set before the view
 * is created, because onViewCreated is the only place it is handed to the adapter.
 */
package com.zenrizo.clean.presentation.base.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import app.optionselector.OptionSelectorAdapter
import app.optionselector.OptionSelectorData
import app.optionselector.OptionSelectorDataDTO
import com.zenrizo.R
import app.sheet.RoundedBottomSheetDialogFragment
import kotlin.math.roundToInt

/**
 * Bottom sheet dialog showing a list of filter options
 */
class FilterDialogFragment : RoundedBottomSheetDialogFragment() {

    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)

    private val cancelButton: TextView by bindView(R.id.cancelButton)

    private val title: TextView by bindView(R.id.title)

    private var filtersListener: ((List<OptionSelectorData>) -> Unit)? = null

    /**
     * Allows one row more than the item count: 3 items with an itemHeight of 48px give (3 + 1) *
     * 48 = 192px.
     */
    private fun computeDialogHeight(items: Int): Int =
            ((items + 1) * (resources.getDimension(R.dimen.itemHeight))).roundToInt()

    override val collapsedCallback: () -> Unit = NoOpUnitAction

    override val expandedCallback: () -> Unit = NoOpResetAction

    override val slideCallback: (Float) -> Unit = NoOpFloatAction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.filterDialog, container, false)

    /**
     * Dropping the listener here keeps the fragment from holding the caller's lambda once its view
     * is gone.
     */
    override fun onDestroyView() {
        filtersListener = null
        super.onDestroyView()
    }

    fun setOnFiltersChangedListener(listener: ((List<OptionSelectorData>) -> Unit)?) {
        this.filtersListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton.setOnClickListener { dismiss() }
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Both arguments are required, so a fragment not built through newInstance fails here with
        // a null-pointer exception.
        title.text = arguments!!.getString(ARG_TITLE)
        val data: List<OptionSelectorData> = arguments!!
                .getParcelableArrayList<OptionSelectorDataDTO>(ARG_DATA)!!
                .map(OptionSelectorDataDTO::toDomain)
        setPeekHeight(computeDialogHeight(data.size))
        // An adapter already attached to the list is reused and refilled. The cast throws if that
        // adapter is of another type, and a new adapter is attached only when none was present.
        val adapter = recyclerView.adapter ?: OptionSelectorAdapter()
        adapter as OptionSelectorAdapter
        adapter.setOptions(data)
        adapter.setOnDataChangedListener(filtersListener)
        if (recyclerView.adapter == null) recyclerView.adapter = adapter
    }

    companion object {
        private const val ARG_DATA = "ARG_DATA"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(title: String, filters: List<OptionSelectorData>): FilterDialogFragment {
            val args = Bundle()
            // putParcelableArrayList takes an ArrayList, so the mapped list is copied into one.
            val a = ArrayList(filters.map { OptionSelectorDataDTO(it) })
            args.putParcelableArrayList(ARG_DATA, a)
            args.putString(ARG_TITLE, title)
            val fragment = FilterDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Do-nothing callbacks supplied to the base sheet for its collapse, expand and slide events.
     */
    object NoOpUnitAction: () -> Unit{

        fun noOp() {

        }

        override fun invoke() {
            noOp()
        }
    }

    object NoOpFloatAction: (Float) -> Unit {

        fun noOp(param: Float) {

        }

        override fun invoke(p1: Float) {
            noOp(p1)
        }
    }

    object NoOpResetAction: () -> Unit{

        fun noOp() {

        }

        override fun invoke() {
            noOp()
        }
    }
}
