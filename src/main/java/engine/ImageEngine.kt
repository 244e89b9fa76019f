package engine

/** The Glide engine under the name SaveFinishAct uses (ImageEngine.getInstance()). */
typealias ImageEngine = PictureSelectorGlideEngine
