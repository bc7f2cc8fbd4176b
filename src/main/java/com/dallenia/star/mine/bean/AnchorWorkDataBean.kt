/*
 * Holds a list of WorkData rows together with a nextFrom string.
 */
package com.dallenia.star.mine.bean

import java.util.ArrayList

data class AnchorWorkDataBean(
    val list : ArrayList<WorkData>,
    val nextFrom: String
)
