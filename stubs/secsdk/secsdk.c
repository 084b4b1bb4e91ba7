/* Stand-in for the native secsdk library: an empty library, so that
   System.loadLibrary("secsdk") finds something to load. */
