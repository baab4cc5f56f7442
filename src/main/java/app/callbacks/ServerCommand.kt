/*
 * Declares the commands parseCommand can return, the settings setd may name, the base of STAT
 * events and the link's two states; each setd id is matched against SettingType's id.
 */
package app.callbacks

/** A command the server sent on the SlimProto link (see [parseCommand]). */
abstract class ServerCommand

/** strm q: stop playing and drop the stream. */
data object StreamStop : ServerCommand()

/** strm f: drop the stream and what is buffered. */
data object StreamFlush : ServerCommand()

/** aude: whether the audio outputs are on. */
data class EnableAudio(val enabled: Boolean) : ServerCommand()

/** audg: the gain for both channels, 1 = full volume. */
data class SetVolume(val gain: Float) : ServerCommand()

/** setd with a value: the server sets a setting of the player (TriggerGetSetting asks for it). */
data class SetSetting(val type: SettingType, val value: String) : ServerCommand()

/** A command this player does not act on. */
data class OtherCommand(val opcode: String) : ServerCommand()

/** The settings of setd, by their id. */
enum class SettingType(val id: Int) {
    /**
     * Id 0 is the byte parseCommand matches in a setd frame; any other id becomes an OtherCommand.
     */
    PlayerName(0),
}

/** A STAT event the player reports, by its four-letter code. */
abstract class StatEvent(val code: String)

/** The SlimProto link of the local player. */
sealed interface LocalConnectionState

/**
 * Connected and Disconnected are the only states, since the interface is sealed.
 */
data object Connected : LocalConnectionState

data object Disconnected : LocalConnectionState
