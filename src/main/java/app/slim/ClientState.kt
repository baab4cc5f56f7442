/*
 * Aliases give the client's code its own names for the shared connection states.
 */
package app.slim

import connection.ConnectionState

// The client's states are the connection states the screens show.
typealias Idle = ConnectionState.Disconnected
typealias Connecting = ConnectionState.Connecting
typealias ServerStatus = ConnectionState.Connected
typealias ConnectionFailed = ConnectionState.Failed
