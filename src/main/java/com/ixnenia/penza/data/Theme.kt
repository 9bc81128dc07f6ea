/*
 * Holds the two theme values, light and dark, that the theme readers return.
 */
package com.ixnenia.penza.data

enum class Theme {
    WHITE,
    DARK
}
