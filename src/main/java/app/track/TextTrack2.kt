package app.track

interface TextTrack2 : Track2
