/*
 * Mutable holder of an id, a name and an image path, each starting as an empty string.
 */
package com.example.myspeakercleaner.Model

class ImagesModel {
    var id: String = ""
    var name: String = ""
    var imgPath: String = ""
}
