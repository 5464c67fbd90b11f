/*
 * Holds a reference to a MainActivity and declares no behavior.
 */
package io.nekohasekai.sagernet.ui

class MainActivityLambda8(val activity: MainActivity)
