/* The app's native library, loaded by AppController's constructor. Nothing native is called yet. */
