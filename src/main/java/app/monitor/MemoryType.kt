package app.monitor

/** What the memory tile shows. */
enum class MemoryType { RAM, STORAGE }
