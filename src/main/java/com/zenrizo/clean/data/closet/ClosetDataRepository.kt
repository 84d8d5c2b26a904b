package com.zenrizo.clean.data.closet

/**
 * Because the constant is private, only this file can read it.
 */
private const val KEY_SUGGESTED_CLOSET = "SUGGESTED_CLOSET_KEY"
