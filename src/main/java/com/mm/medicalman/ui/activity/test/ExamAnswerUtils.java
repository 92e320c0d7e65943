/*
 * Grades exam answers by comparing option indices against letter lists. toLetter maps an index
 * string to a letter, toLetters does the same for a whole list, and matchesAnswers compares two
 * lists regardless of order. checkAnswer picks the comparison by question type: one letter for
 * "1", a set of letters for "2", and every sub-question for "4" and "5". Any other type is graded
 * wrong.
 */
package com.mm.medicalman.ui.activity.test;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamAnswerUtils {
  /**
   * Keeps the order and size of the input; an index outside 0 to 8 becomes a null entry.
   */
  public static List<String> toLetters(List<String> index) {
    List<String> result = new ArrayList<>(index.size());
    for (int i = 0; i < index.size(); i++) {
      result.add(toLetter(index.get(i)));
    }
    return result;
  }

  /**
   * 验证答案选项是否正确
   *
   * @param sId
   * @param question_type
   * @param optionMap
   * @param singleAnswerMap
   * @param multiAnswerMap
   * @param subAnswerMap
   * @return
   */
  public static boolean checkAnswer(String sId, String question_type,
                                    Map<Integer, List<String>> optionMap,
                                    Map<Integer, String> singleAnswerMap, Map<Integer, List<String>> multiAnswerMap,
                                    Map<Integer, Map<Integer, List<String>>> subAnswerMap) {
    // Throws NumberFormatException when sId is not a number. Types "1" and "2" use this same key
    // for both of their maps.
    List<String> list = optionMap.get(Integer.valueOf(sId));
    String answer;
    switch (question_type) {
      case "1":
        answer = singleAnswerMap.get(Integer.valueOf(sId));
        // Example: answer "1" becomes "B", so the check passes only when list is exactly ["B"]. An
        // empty answer, or a list with two letters, fails.
        return !TextUtils.isEmpty(answer) && list != null && list.size() == 1 && toLetter(answer).equals(list.get(0));
      case "2":
        List<String> answers2 = multiAnswerMap.get(Integer.valueOf(sId));
        // Order is ignored: ["2","0"] matches ["A","C"].
        return answers2 != null && answers2.size() > 0 && list != null && list.size() > 0 && matchesAnswers(list, toLetters(answers2));
      case "4":
      case "5":
        Map<Integer, List<String>> stringListMap = subAnswerMap.get(Integer.valueOf(sId));
        // Every sub-question must match for the question to pass. An empty map gives size 0 and
        // count 0, and so returns true.
        int size = stringListMap.size();
        int count = 0;
        for (Map.Entry<Integer, List<String>> integerListEntry : stringListMap.entrySet()) {
          // 取出每一项子问题的正确答案
          List<String> answers3 = stringListMap.get(integerListEntry.getKey());
          // 取出每一项子问题的用户答案
          List<String> answers = optionMap.get(integerListEntry.getKey());
          // 有一个不等就不对
          if (answers3 == null || answers == null) {
            // A sub-question missing from either map fails the whole question at once.
            return false;
          }
          if (matchesAnswers(toLetters(answers3), answers)) {
            count++;
          }
        }
        return count == size;
      default:
        return false;
    }
  }

  /**
   * 验证是否一致
   *
   * @param rightAnswer
   * @param myAnswer
   * @return
   */
  public static boolean matchesAnswers(List<String> rightAnswer, List<String> myAnswer) {
    if (rightAnswer == null || myAnswer == null) {
      return false;
    }
    if (rightAnswer != null && myAnswer != null) {
      // Examples: ["A","C"] against ["C","A"] counts 2 of 2 and returns true. ["A","C"] against
      // ["A","B"] counts 1 and returns false. Lists of different lengths fail here without
      // counting.
      if (rightAnswer.size() != myAnswer.size()) return false;
      int count = 0;
      for (int i = 0; i < rightAnswer.size(); i++) {
        // 我的答案包含正确答案中的一个，就count++，得出我的答案和正确答案有几个相同的
        if (myAnswer.contains(rightAnswer.get(i))) {
          count++;
        }
      }
      return count == myAnswer.size();
    }
    return false;
  }

  public static String toLetter(String index) {
    // A non-numeric index throws NumberFormatException; a number outside 0 to 8 falls through to
    // return null.
    int i = Integer.valueOf(index);
    switch (i) {
      case 0:
        return "A";
      case 1:
        return "B";
      case 2:
        return "C";
      case 3:
        return "D";
      case 4:
        return "E";
      case 5:
        return "F";
      case 6:
        return "G";
      case 7:
        return "H";
      case 8:
        return "I";
      default:
        break;
    }
    return null;
  }
}
