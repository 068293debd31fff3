/** 替身（stubs/）：融云的用户信息（用户 id、昵称、头像地址）。RongIM 替身不存用户信息，这里也不保存。 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    /**
     * All three arguments are dropped here; the real class keeps them and has getters for each.
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
