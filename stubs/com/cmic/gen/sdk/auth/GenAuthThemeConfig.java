// Stand-in for China Mobile's auth SDK (bundled with Shanyan; not served): the look of China Mobile's auth
//   page.
package com.cmic.gen.sdk.auth;

public class GenAuthThemeConfig {
    public static class Builder {
        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig();
        }
    }
}
