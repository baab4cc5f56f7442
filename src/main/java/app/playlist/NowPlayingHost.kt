package app.playlist

/** What the now-playing screen is shown in (the main screen), as NowPlayingFragment looks it up. */
interface NowPlayingHost
