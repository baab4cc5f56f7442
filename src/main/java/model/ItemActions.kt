/*
 * Models every action a server menu item can carry, from plain commands to checkbox, radio,
 * choice, slider and text input, and writes each of them to a parcel. Each class writes its fields
 * in a fixed order, and the ModelParcelCreator branch for its CREATOR kind reads them back.
 * Required nested actions are written with no marker, optional ones through writeOptional. Enums
 * go into parcels by their Kotlin name and come from JSON by their SerialName text.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All actions of one menu item, by the server's names: [fetchAction] "go" (a tap opens it),
 * [primaryAction] "add", [secondaryAction] "play", [tertiaryAction] "add-hold" (play next),
 * [runAction] "do" (runs in place), [loadAction] "more" (the item's context menu, song info), the
 * [download], "choiceStrings" ([choiceList]), "checkbox" ([toggleAction]), "radio"
 * ([choiceAction]), "slider", "input" ([inputAction]) and "onClick" (the pages to refresh after).
 */
data class ItemActions(
    @JvmField val fetchAction: FetchAction?,
    @JvmField val primaryAction: FetchAction?,
    @JvmField val secondaryAction: FetchAction?,
    @JvmField val tertiaryAction: FetchAction?,
    @JvmField val runAction: FetchAction?,
    @JvmField val loadAction: FetchAction?,
    @JvmField val download: DownloadRequestData?,
    @JvmField val choiceList: ChoiceList?,
    @JvmField val toggleAction: ToggleAction?,
    @JvmField val choiceAction: ChoiceAction?,
    @JvmField val slider: ProgressItem?,
    @JvmField val inputAction: InputAction?,
    @JvmField val onClick: OnClickRefresh?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The twelve objects go in this list order, each behind a presence marker. Kind 5 reads them
     * in the same order, so reordering the list breaks every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(
            fetchAction, primaryAction, secondaryAction, tertiaryAction, runAction, loadAction, download,
            choiceList, toggleAction, choiceAction, slider, inputAction
        ).forEach { dest.writeOptional(it, flags) }
        // onClick is an enum and is written last without flags; kind 5 reads its marker and then
        // its name.
        dest.writeOptional(onClick)
    }

    companion object {
        /**
         * Kind 5 must stay the branch that rebuilds an ItemActions.
         */
        @JvmField
        val CREATOR = creator<ItemActions>(5)
    }
}

/**
 * A "checkbox" item: [on] is its state; a tap runs [offFetch] while it is on and [onFetch] while
 * it is off.
 */
data class ToggleAction(
    @JvmField val on: Boolean,
    @JvmField val onFetch: FetchAction,
    @JvmField val offFetch: FetchAction,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Both actions are required, so a ToggleAction that is on writes [1, onFetch, offFetch], with
     * no marker before either action.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (on) 1 else 0)
        onFetch.writeToParcel(dest, flags)
        offFetch.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = creator<ToggleAction>(2)
    }
}

/** A "radio" item: whether it is the [selected] one, and the action that selects it. */
data class ChoiceAction(@JvmField val selected: Boolean, @JvmField val fetchAction: FetchAction) : Parcelable {
    override fun describeContents() = 0

    /**
     * selected goes as 1 or 0 ahead of the action, the order kind 7 reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (selected) 1 else 0)
        fetchAction.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = creator<ChoiceAction>(7)
    }
}

/** The "choiceStrings" of an item: its [options] and the 0-based index of the current one. */
data class ChoiceList(@JvmField val selectedIndex: Int, @JvmField val options: List<ChoiceOption>) : Parcelable {
    override fun describeContents() = 0

    /**
     * The options come before the index: three options with index 1 write [3, A, B, C, 1], and
     * kind 4 rebuilds them the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(selectedIndex)
    }

    companion object {
        @JvmField
        val CREATOR = creator<ChoiceList>(4)
    }
}

/** One choice: its [label] and the action that picks it. */
data class ChoiceOption(@JvmField val label: String, @JvmField val action: FetchAction) : Parcelable {
    override fun describeContents() = 0

    /**
     * Label comes first, then the action, the order kind 3 reads; the action has no marker, so
     * every option must have one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        action.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = creator<ChoiceOption>(3)
    }
}

/**
 * An item's "input": at least [minLength] characters ("len"), only [allowedChars] if given,
 * prefilled with [initialText]; [type] picks the text or the time dialog. The entered value
 * replaces "__INPUT__" in the params of [action]; [opensPage] is set when [action] opens a page ("go")
 * rather than running in place ("do").
 */
data class InputAction(
    @JvmField val minLength: Int,
    @JvmField val allowedChars: String?,
    @JvmField val initialText: String?,
    @JvmField val type: ActionType,
    @JvmField val action: FetchAction,
    @JvmField val opensPage: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * type goes by its Kotlin name with no marker, so kind 6 can only rebuild a non-null type.
     * opensPage goes last, as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minLength)
        dest.writeString(allowedChars)
        dest.writeString(initialText)
        dest.writeString(type.name)
        action.writeToParcel(dest, flags)
        dest.writeInt(if (opensPage) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = creator<InputAction>(6)
    }
}

/** A "slider" item: its range, its value, its "sliderIcons" and the action that sets a value. */
data class ProgressItem(
    @JvmField val min: Int,
    @JvmField val max: Int,
    @JvmField val value: Int,
    @JvmField val sliderIcons: String?,
    @JvmField val action: FetchAction,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * min, max and value go first, in that order: a 0 to 100 slider at 40 writes [0, 100, 40,
     * icons, action] for kind 8.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeInt(value)
        dest.writeString(sliderIcons)
        action.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = creator<ProgressItem>(8)
    }
}

/** The "_inputStyle" of an input. */
@Serializable
@SerialName("de.cydator.squeezeclient.model.ActionType")
enum class ActionType {
    /**
     * JSON spells these "text" and "time", while parcels carry Text and Time through name and
     * valueOf.
     */
    @SerialName("text") Text,
    @SerialName("time") Time,
}

/** An item's "onClick": which pages are refreshed after its action ran. */
@Serializable
@SerialName("de.cydator.squeezeclient.model.OnClickRefresh")
enum class OnClickRefresh {
    /**
     * JSON "refreshOrigin" maps to RefreshParent. Only these three texts parse, and a parcel keeps
     * the Kotlin name.
     */
    @SerialName("refreshMe") RefreshSelf,
    @SerialName("refreshOrigin") RefreshParent,
    @SerialName("refreshGrandparent") RefreshGrandparent,
}
