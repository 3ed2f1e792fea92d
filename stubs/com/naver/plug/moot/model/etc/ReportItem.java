// Stand-in for the forum SDK's lounge report (com.naver.plug.moot.model.etc.ReportItem), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.model.etc;

/**
 * A report of a post, or of one of its comments (comment number 0 reports the post).
 */
public class ReportItem {
    public final long reportType;
    public final long loungeNo;
    public final long boardNo;
    public final long postNo;
    public final long commentNo;

    public ReportItem(long reportType, long loungeNo, long boardNo, long postNo, long commentNo) {
        this.reportType = reportType;
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.postNo = postNo;
        this.commentNo = commentNo;
    }
}
