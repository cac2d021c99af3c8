/*
 * Parses a condition expression into a list of Rule objects that are joined by logical AND. parse
 * splits the expression on " && ". parseRule then handles each clause: it finds a known operator
 * with a space on each side, splits the clause around it, and maps the left side to a
 * ConditionElement and the operator to an OperatorType. A clause that cannot be parsed is logged
 * as a warning and dropped, and the rest of the expression is still used.
 */
package com.zeus.remoteconfig.manager.rule.parser;

import android.text.TextUtils;

import com.zeus.log.api.LogUtils;
import com.zeus.remoteconfig.operator.OperatorType;
import com.zeus.remoteconfig.rule.ConditionElement;
import com.zeus.remoteconfig.rule.Rule;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认规则表达式解析器
 *
 */
public class DefaultRuleParser implements RuleParser<Rule> {

    private static final String TAG = "com.zeus.remoteconfig.a.b.d.d";

    /**
     * Matches the key exactly and case-sensitively against each ConditionElement's string value,
     * and returns null when nothing matches. Every enum constant has a branch here, so a new
     * constant needs a new branch or it is reported as unsupported.
     */
    private ConditionElement findElement(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (key.equals(ConditionElement.USER_LIST.getValue())) {
                return ConditionElement.USER_LIST;
            }
            if (key.equals(ConditionElement.USER_ID.getValue())) {
                return ConditionElement.USER_ID;
            }
            if (key.equals(ConditionElement.POSITION.getValue())) {
                return ConditionElement.POSITION;
            }
            if (key.equals(ConditionElement.CHANNEL.getValue())) {
                return ConditionElement.CHANNEL;
            }
            if (key.equals(ConditionElement.PAY_AMOUNT.getValue())) {
                return ConditionElement.PAY_AMOUNT;
            }
            if (key.equals(ConditionElement.PLAY_DURATION.getValue())) {
                return ConditionElement.PLAY_DURATION;
            }
            if (key.equals(ConditionElement.APP_VERSION.getValue())) {
                return ConditionElement.APP_VERSION;
            }
            if (key.equals(ConditionElement.AD_PLATFORM.getValue())) {
                return ConditionElement.AD_PLATFORM;
            }
            if (key.equals(ConditionElement.GAME_NAME.getValue())) {
                return ConditionElement.GAME_NAME;
            }
            if (key.equals(ConditionElement.DATE_YEAR.getValue())) {
                return ConditionElement.DATE_YEAR;
            }
            if (key.equals(ConditionElement.DATE_MONTH.getValue())) {
                return ConditionElement.DATE_MONTH;
            }
            if (key.equals(ConditionElement.DATE_DAY.getValue())) {
                return ConditionElement.DATE_DAY;
            }
            if (key.equals(ConditionElement.DATE_HOUR.getValue())) {
                return ConditionElement.DATE_HOUR;
            }
            if (key.equals(ConditionElement.DATE_MINUTE.getValue())) {
                return ConditionElement.DATE_MINUTE;
            }
            if (key.equals(ConditionElement.DATE_WEEK.getValue())) {
                return ConditionElement.DATE_WEEK;
            }
            if (key.equals(ConditionElement.APP_PUBLISHER.getValue())) {
                return ConditionElement.APP_PUBLISHER;
            }
        }
        return null;
    }

    /**
     * Maps operator text to its OperatorType by exact match on getCode. It covers the same ten
     * types that extractOperatorToken searches for, and returns null when no code matches.
     */
    private OperatorType findSymbol(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.equals(OperatorType.INCLUDE.getCode())) {
                return OperatorType.INCLUDE;
            }
            if (value.equals(OperatorType.EXCLUDE.getCode())) {
                return OperatorType.EXCLUDE;
            }
            if (value.equals(OperatorType.IN.getCode())) {
                return OperatorType.IN;
            }
            if (value.equals(OperatorType.NIN.getCode())) {
                return OperatorType.NIN;
            }
            if (value.equals(OperatorType.EQUAL.getCode())) {
                return OperatorType.EQUAL;
            }
            if (value.equals(OperatorType.UNEQUAL.getCode())) {
                return OperatorType.UNEQUAL;
            }
            if (value.equals(OperatorType.GREATER_THAN.getCode())) {
                return OperatorType.GREATER_THAN;
            }
            if (value.equals(OperatorType.LESS_THAN.getCode())) {
                return OperatorType.LESS_THAN;
            }
            if (value.equals(OperatorType.GREATER_THAN_EQUAL.getCode())) {
                return OperatorType.GREATER_THAN_EQUAL;
            }
            if (value.equals(OperatorType.LESS_THAN_EQUAL.getCode())) {
                return OperatorType.LESS_THAN_EQUAL;
            }
        }
        return null;
    }

    /**
     * 找到中间运算符
     *
     * @param clause clause
     * @return 两侧带空格的运算符, 未找到时返回null
     */
    private String extractOperatorToken(String clause) {
        // Each operator is searched for with one space on each side. A clause written without
        // spaces around its operator finds no token and is rejected as a format error.
        if (!TextUtils.isEmpty(clause)) {
            String token = null;
            // The checks run in this fixed order, and the first operator found anywhere in the
            // clause wins, not the one that appears first in the text. Reordering the branches
            // changes which operator is picked when a clause contains more than one.
            if (clause.contains(" " + OperatorType.INCLUDE.getCode() + " ")) {
                token = " " + OperatorType.INCLUDE.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.EXCLUDE.getCode() + " ")) {
                token = " " + OperatorType.EXCLUDE.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.IN.getCode() + " ")) {
                token = " " + OperatorType.IN.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.NIN.getCode() + " ")) {
                token = " " + OperatorType.NIN.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.EQUAL.getCode() + " ")) {
                token = " " + OperatorType.EQUAL.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.UNEQUAL.getCode() + " ")) {
                token = " " + OperatorType.UNEQUAL.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.GREATER_THAN.getCode() + " ")) {
                token = " " + OperatorType.GREATER_THAN.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.LESS_THAN.getCode() + " ")) {
                token = " " + OperatorType.LESS_THAN.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.GREATER_THAN_EQUAL.getCode() + " ")) {
                token = " " + OperatorType.GREATER_THAN_EQUAL.getCode() + " ";
            } else if (clause.contains(" " + OperatorType.LESS_THAN_EQUAL.getCode() + " ")) {
                token = " " + OperatorType.LESS_THAN_EQUAL.getCode() + " ";
            }
            // The token keeps its surrounding spaces so the caller can split on it directly and
            // trim it later for lookup.
            return token;
        }
        return null;
    }

    private Rule parseRule(String clause) {
        String operator = extractOperatorToken(clause);
        //开始匹配
        if (!TextUtils.isEmpty(operator)) {
            // Splitting on the spaced token must give exactly two parts, the element key and the
            // value. An operator that occurs twice gives three parts. An operator with nothing
            // after it leaves one part, because split drops trailing empty strings. Both cases are
            // logged as format errors.
            String[] parts = clause.split(operator);
            if (parts.length == 2) {
                // Only the two sides are trimmed, so extra spaces beyond the single required space
                // around the operator are tolerated.
                String elementKey = parts[0].trim();
                ConditionElement element = parseElement(elementKey);
                if (element != null) {
                    Rule model = new Rule();
                    model.setElement(element);//1.0构建元素规则
                    OperatorType symbol = parseSymbol(operator.trim());
                    // When the operator text has no OperatorType, the rule is still returned with
                    // its element set and its operate left null.
                    if (symbol != null) {
                        Rule.Operate operate = new Rule.Operate();
                        operate.setSymbol(symbol);
                        operate.setValue(parts[1].trim());
                        model.setOperate(operate);//2.0构建对应符号规则和值
                    } else {
                        LogUtils.w(TAG, "[don't support symbol] " + operator);
                    }
                    return model;
                } else {
                    // An unknown element key drops the whole clause, unlike an unknown symbol.
                    LogUtils.w(TAG, "[don't support element] " + elementKey);
                }
            } else {
                LogUtils.w(TAG, "[condition format error] " + clause);
            }
        } else {
            LogUtils.w(TAG, "[condition format error] " + clause);
        }
        return null;
    }

    /**
     * 匹配表达式key值，如user.id、user.list
     *
     * @param elementKey 表达式key
     * @return ConditionElement ConditionElement
     */
    private ConditionElement parseElement(String elementKey) {
        return !TextUtils.isEmpty(elementKey) ? findElement(elementKey) : null;
    }

    /**
     * 匹配运算符号
     *
     * @param symbol 运算符号
     * @return OperatorType OperatorType
     */
    private OperatorType parseSymbol(String symbol) {
        return !TextUtils.isEmpty(symbol) ? findSymbol(symbol) : null;
    }

    @Override
    public List<Rule> parse(String exp) {
        List<Rule> list = null;
        if (!TextUtils.isEmpty(exp)) {
            // Clauses must be separated by "&&" with exactly one space on each side. "a&&b" stays
            // one clause and then fails to parse, and any other joining text stays inside a
            // clause.
            String[] clauses = exp.split(" && ");
            list = new ArrayList<>();
            Rule rule;
            for (String clause : clauses) {
                //解析以"&&" 分割的表达式
                rule = parseRule(clause);
                if (rule != null) {
                    list.add(rule);
                }
            }
        }
        // Returns null for a null or empty expression. Otherwise it returns a list, which is empty
        // when every clause was rejected.
        return list;
    }
}
