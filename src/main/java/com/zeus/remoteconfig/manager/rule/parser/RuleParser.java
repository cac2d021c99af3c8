package com.zeus.remoteconfig.manager.rule.parser;

import com.zeus.remoteconfig.rule.Rule;

import java.util.List;

/**
 * 标准的规则表达式解析器
 *
 */
public interface RuleParser<T extends Rule> {

    /**
     * 输入exp表达式，返回解析之后的 {@link List<Rule>} 返回null或空表示无法解析, {@link List<Rule>} 的条件之间的关系为 && , 不支持 ||
     *
     * @param exp 条件表达式
     * @return List<T>
     */
    List<T> parse(String exp);
}
