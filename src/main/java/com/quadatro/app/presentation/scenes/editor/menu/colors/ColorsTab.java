/*
 * Three constants, COLORS, TEXTURE and PICKER, with ordinals 0 to 2.
 */
package com.quadatro.app.presentation.scenes.editor.menu.colors;

public enum ColorsTab {
    COLORS, TEXTURE, PICKER;
    
    ColorsTab() {
        
    }
}
