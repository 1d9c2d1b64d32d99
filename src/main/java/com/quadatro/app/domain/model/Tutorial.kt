/*
 * Groups the ordered list of pages that make up a tutorial.
 */
package com.quadatro.app.domain.model

data class Tutorial(
    val pages: List<TutorialPage>
)
