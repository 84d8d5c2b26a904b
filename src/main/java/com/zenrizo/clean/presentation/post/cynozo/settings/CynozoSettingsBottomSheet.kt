/*
 * Shows a bottom sheet that lists songs, lets the user pick one, and reports each pick to the host
 * activity as a result under the request code passed to show. newInstance packs the songs into the
 * arguments as DTOs, and onViewCreated unpacks them into a SongListAdapter. The adapter calls back
 * onSongClick, which recomputes every song's state, replaces the adapter's list and sends an
 * Intent through the ActivityResultListener taken from the host in onAttach. requestCode survives
 * recreation through saved instance state. The host can call clearDownloading to advance songs
 * that are in the DOWNLOADING state.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityResultListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.extensions.nextState
import resources.R
import app.cynozo.model.SongState
import app.cynozo.model.SongViewModel
import app.cynozo.model.SongViewModelDTO
import app.widget.DividerDecoration
import kotlin.math.max

class CynozoSettingsBottomSheet : BottomSheetDialogFragment(),
    SongListAdapter.OnSongClickListener {

    /**
     * Assigned in onAttach, which runs before any view exists, so it is set before onSongClick can
     * fire.
     */
    private lateinit var listener: ActivityResultListener
    /**
     * One adapter per fragment instance; it holds the current list that updateSelection and
     * clearDownloading read and replace.
     */
    private val adapter: SongListAdapter =
        SongListAdapter(this)

    /**
     * Stays -1 until show stores a value, and show rejects negatives; onCreate restores it after
     * recreation.
     */
    private var requestCode: Int = -1

    companion object {
        /**
         * Songs travel as SongViewModelDTO in the arguments so they survive fragment recreation.
         */
        fun newInstance(songItems: List<SongViewModel>): CynozoSettingsBottomSheet {
            val args = Bundle().apply {
                this.putParcelableArrayList(
                    "ARG_SONGS",
                    ArrayList(songItems.map {
                        SongViewModelDTO(it)
                    })
                )
            }

            return CynozoSettingsBottomSheet().apply {
                arguments = args
            }
        }
    }

    /**
     * Each entry whose song equals the clicked one becomes nextState() of the clicked view model,
     * and every other entry is forced to UNSELECTED. Example: [A PLAYING, B UNSELECTED] with B
     * clicked gives [A UNSELECTED, B.nextState()].
     */
    private fun updateSelection(
        songList: List<SongViewModel>,
        selectedSongViewModel: SongViewModel
    ): List<SongViewModel> =
        mutableListOf<SongViewModel>().apply {
            for (item in songList) {
                if (item.song == selectedSongViewModel.song) {
                    add(selectedSongViewModel.nextState())
                } else {
                    add(
                        SongViewModel(item.song, SongState.UNSELECTED)
                    )
                }
            }
        }

    /**
     * Only DOWNLOADING items are advanced with nextState; all others are kept as they are, and
     * assigning the new list rebinds every row.
     */
    fun clearDownloading() {
        val updatedList = mutableListOf<SongViewModel>().let {
            for (item in adapter.songs) {
                if (item.state == SongState.DOWNLOADING) {
                    it.add(item.nextState())
                } else {
                    it.add(item)
                }
            }
            it
        }

        adapter.songs = updatedList
    }

    fun show(
        manager: FragmentManager,
        tag: String,
        requestCode: Int
    ) {
        // The check runs before anything is stored, so a rejected call keeps the old requestCode
        // and does not show the sheet.
        if (requestCode < 0) {
            throw IllegalArgumentException("requestCode can't be a negative number.")
        }

        // Stored before super.show so the value is in place before the fragment can save its
        // state.
        this.requestCode = requestCode
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is saved state only on recreation; on first creation the value from show stays,
        // and the default argument also keeps it if the key is missing.
        savedInstanceState?.let {
            requestCode = it.getInt("STATE_REQUEST_CODE", requestCode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("STATE_REQUEST_CODE", requestCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement ActivityResultListener.
        listener = activity as ActivityResultListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cloning the inflater with this themed context makes the inflated views resolve their
        // attributes from R.style.Theme_2Btn.
        val contextThemeWrapper: Context =
            ContextThemeWrapper(activity, R.style.Theme_2Btn)

        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        return localInflater.inflate(
            R.layout.bottom_sheet_cynozo_settings,
            container,
            false
        )
    }

    override fun onSongClick(songViewModel: SongViewModel) {
        // The list is updated first so the rows show the new states; the result carries the
        // clicked item advanced by nextState, the same state updateSelection gives it.
        adapter.songs = updateSelection(adapter.songs, songViewModel)

        val data = Intent().apply {
            putExtra(
                "DATA_RESULT",
                SongViewModelDTO(
                    songViewModel.nextState()
                )
            )
        }

        // Sent with RESULT_OK on every click, and the sheet stays open afterwards.
        listener.onActivityResult2(
            requestCode,
            Activity.RESULT_OK,
            data
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        // Closing only dismisses the sheet and sends no result.
        view.findViewById<TextView>(R.id.close_button)!!.setOnClickListener {
            dismiss()
        }

        view.findViewById<RecyclerView>(R.id.song_list)!!
            .apply {
                layoutManager = LinearLayoutManager(this@CynozoSettingsBottomSheet.context)
                addItemDecoration(
                    DividerDecoration(
                        this@CynozoSettingsBottomSheet.context!!,
                        drawableRes = R.drawable.divider
                    )
                )

                // Depends on newInstance having set ARG_SONGS; a sheet built any other way fails
                // here on the non-null assertion.
                val songs = arguments!!
                    .getParcelableArrayList<SongViewModelDTO>("ARG_SONGS")!!
                    .map { it.toDomain() }

                this@CynozoSettingsBottomSheet.adapter.songs = songs

                this.adapter = this@CynozoSettingsBottomSheet.adapter

                // Finds the first song in any state other than UNSELECTED. indexOfFirst returns -1
                // when there is none, and max turns that into 0. Example: [UNSELECTED, PAUSED]
                // gives 1, while [UNSELECTED, UNSELECTED] gives -1 and then 0.
                val unselectedIndex = songs
                    .indexOfFirst {
                        it.state != SongState.UNSELECTED
                    }

                scrollToPosition(max(0, unselectedIndex))
            }
    }
}
