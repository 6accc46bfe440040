// Stand-in for the push service SDK: the answer to a tag/alias request.
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名/标签的结果回调：code为0表示成功
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
