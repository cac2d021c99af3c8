/* Stand-in for the maker's native engine "ares" (System.loadLibrary("ares")): an empty library so that the load succeeds. */
