/*
 * Stand-in for the native libraries of the Cocos2d-x engine and the game (cocosdenshion, lua and
 * game). The build makes libcocosdenshion.so, liblua.so and libgame.so from this one file, so that
 * MainActivity's System.loadLibrary calls find them; the app's Java side calls no native method.
 */
