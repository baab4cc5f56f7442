/*
 * Lets the user pick or type a server and give credentials. onCreate builds a dropdown whose first
 * entry is always the manual entry, wires watchers and buttons back to this activity, and fills
 * the fields from the stored config. It then starts a lifecycle collector. Discovery opens a UDP
 * socket, broadcasts the request and gathers the replies into the dropdown, one search at a time.
 */
package de.cydator.squeezeclient.ui

import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.discovery.BroadcastDiscoveryAction
import app.discovery.DiscoveryReceiver
import app.discovery.LifecycleCollector
import app.discovery.OpenSocketAction
import app.discovery.ServerEntry
import app.discovery.ServerFieldWatcher
import app.discovery.ServerSetupClickListener
import app.discovery.SimpleTextWatcher
import app.discovery.SocketTimeoutTask
import databinding.ServerSetupBinding
import de.cydator.squeezeclient.R
import java.net.DatagramSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import model.ServerConfig

/** Server setup: the servers that answer a discovery broadcast, or one typed by hand, with optional credentials. */
class ServerSetupActivity : AppCompatActivity() {
    lateinit var binding: ServerSetupBinding
    /**
     * Index 0 is the manual entry; discovery replaces only the entries after it.
     */
    private val entries = ArrayList<ServerEntry>()
    private lateinit var adapter: ArrayAdapter<ServerEntry>
    private val discoveryLock = Mutex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ServerSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val serverConfig = ServerConfig.read(PreferenceManager.getDefaultSharedPreferences(this))
        entries.add(ServerEntry(getString(R.string.server_manual_entry), "", null))
        // The adapter shows this list itself, so changes to entries need notifyDataSetChanged.
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries)
        binding.serverName.setAdapter(adapter)
        binding.serverName.addTextChangedListener(ServerFieldWatcher(this, serverConfig, entries, 0))
        binding.serverUrl.addTextChangedListener(SimpleTextWatcher(this, 0))
        binding.username.addTextChangedListener(SimpleTextWatcher(this, 1))
        binding.password.addTextChangedListener(SimpleTextWatcher(this, 2))
        binding.cancelButton.setOnClickListener(ServerSetupClickListener(this, 0))
        binding.refreshButton.setOnClickListener(ServerSetupClickListener(this, 1))
        binding.saveButton.setOnClickListener(ServerSetupClickListener(this, 2))
        // filter false sets the text without opening the dropdown. With no stored config the
        // manual entry is shown and the credential fields stay empty.
        binding.serverName.setText(serverConfig?.name ?: entries[0].name, false)
        binding.username.setText(serverConfig?.user)
        binding.password.setText(serverConfig?.password)
        // Sets the save button's state for the restored values before any typing.
        onInputChanged()
        lifecycleScope.launch { LifecycleCollector(this@ServerSetupActivity).collect() }
    }

    /** Searches the network again. */
    fun refresh() {
        lifecycleScope.launch { startDiscovery() }
    }

    suspend fun startDiscovery() {
        val found = discoverServers()
        // Example: with the manual entry plus two old entries and three replies of which two are
        // equal, the list ends as the manual entry plus two.
        entries.subList(1, entries.size).clear()
        entries.addAll(found.distinct())
        adapter.notifyDataSetChanged()
    }

    /**
     * The lock keeps two refreshes from searching at once; the second waits for the first.
     */
    private suspend fun discoverServers(): List<ServerEntry> = discoveryLock.withLock {
        // use closes the socket when the block ends, on every path.
        withContext(Dispatchers.IO, suspendBlock<DatagramSocket>(OpenSocketAction(2, null))).use { socket ->
            if (broadcastDiscovery(socket).isFailure) return@use emptyList()
            // Answers are collected alongside the timeout task until the flow completes, then
            // returned as a list.
            channelFlow {
                launch { SocketTimeoutTask(socket).run() }
                DiscoveryReceiver(this@ServerSetupActivity, socket).receive(this)
            }.toList()
        }
    }

    suspend fun broadcastDiscovery(socket: DatagramSocket): Result<Unit> =
        withContext(Dispatchers.IO, suspendBlock(BroadcastDiscoveryAction(DISCOVERY_REQUEST, socket, null)))

    /** Saving needs a server address. */
    fun onInputChanged() {
        // Text that is blank or only spaces disables saving; e.g. "  " disables it.
        binding.saveButton.isEnabled = !binding.serverUrl.text.isNullOrBlank()
    }

    companion object {
        /** How long discovery waits for answers, in ms. */
        const val DISCOVERY_TIMEOUT = 2000L

        /** 'e', then each tag that DiscoveryReceiver reads, with a zero length byte. */
        private val DISCOVERY_REQUEST = "eNAME\u0000JSON\u0000".toByteArray(Charsets.US_ASCII)

        /**
         * Static form of onInputChanged for callers outside Kotlin.
         */
        @JvmStatic
        fun onInputChanged(activity: ServerSetupActivity) = activity.onInputChanged()

        /** The compiled suspend lambdas of this screen are Function2 objects of the coroutine scope. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> suspendBlock(block: Any): suspend CoroutineScope.() -> T = block as suspend CoroutineScope.() -> T
    }
}
