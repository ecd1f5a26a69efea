package app.track

interface VideoTrack2 : Track2
