// Stand-in of org.bukkit.ChatColor: only the colour-code translation.
package org.bukkit;

public final class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] text = textToTranslate.toCharArray();
        for (int i = 0; i + 1 < text.length; i++) {
            if (text[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(text[i + 1]) >= 0) {
                // Unlike Bukkit, this leaves the letter's case unchanged.
                text[i] = '\u00a7';
            }
        }
        return new String(text);
    }
}
