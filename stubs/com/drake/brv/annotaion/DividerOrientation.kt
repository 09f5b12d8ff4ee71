// Stand-in for the BRV RecyclerView library (not served by Maven): only the members this app calls.
package com.drake.brv.annotaion

/** Which dividers a DefaultDecoration adds: HORIZONTAL between rows, VERTICAL between columns, GRID both. */
enum class DividerOrientation { VERTICAL, HORIZONTAL, GRID }
