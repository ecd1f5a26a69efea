package com.dortano.feature.chromecast.helpers
