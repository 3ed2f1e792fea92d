// Stand-in for the community forum's servers (the cafe API of the bundled forum SDK, the lounge
// lookup the game's forum door makes, the SDK's usage and log collectors): it keeps the game's
// lounge, its cafe with boards, articles, comments, banners and popups as data, and answers each
// request from them. No member is signed in here (the sign-in stand-ins refuse), so what needs a
// member (writing, liking, the own profile) is refused.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ForumEndpoints {

    static final int CAFE_ID = 1001;
    static final int COMMENTS_PER_PAGE = 20;

    /** Lounge id (as the game's settings name it) -> cafe number. */
    private static final Map<String, Integer> LOUNGES = new LinkedHashMap<String, Integer>();
    /** Board id -> name. */
    private static final Map<Integer, String> MENUS = new LinkedHashMap<Integer, String>();
    private static final Map<Integer, Article> ARTICLES = new LinkedHashMap<Integer, Article>();
    /** Member id -> nickname. */
    private static final Map<String, String> MEMBERS = new LinkedHashMap<String, String>();
    /** Openings of the forum counted today (statistics "GST"). */
    private static final AtomicInteger STARTS = new AtomicInteger();

    static class Comment {
        final int no;
        final String writerId;
        final String content;
        final String date;

        Comment(int no, String writerId, String content, String date) {
            this.no = no;
            this.writerId = writerId;
            this.content = content;
            this.date = date;
        }
    }

    static class Article {
        final int id;
        final int menuId;
        final String subject;
        final String writerId;
        final String date;
        final String text;
        final boolean notice;
        final int likes;
        final AtomicInteger reads = new AtomicInteger();
        final List<Comment> comments = new ArrayList<Comment>();

        Article(int id, int menuId, String subject, String writerId, String date, String text, boolean notice, int likes) {
            this.id = id;
            this.menuId = menuId;
            this.subject = subject;
            this.writerId = writerId;
            this.date = date;
            this.text = text;
            this.notice = notice;
            this.likes = likes;
        }
    }

    static {
        LOUNGES.put("yttx", CAFE_ID);
        MENUS.put(1, "공지사항");
        MENUS.put(2, "자유게시판");
        MENUS.put(3, "공략");
        MEMBERS.put("gm01", "운영자");
        MEMBERS.put("hero77", "용사77");
        MEMBERS.put("mage", "마법사");
        add(new Article(1, 1, "정기 점검 안내", "gm01", "2026.12.10.", "12월 17일 06:00 ~ 10:00 정기 점검이 있습니다.", true, 12));
        add(new Article(2, 2, "오늘 처음 시작했어요", "hero77", "2026.12.11.", "재미있네요. 같이 하실 분 구합니다.", false, 5));
        add(new Article(3, 3, "초보자 성장 공략", "mage", "2026.12.12.", "퀘스트를 먼저 끝내고 장비를 강화하세요.", false, 21));
        add(new Article(4, 2, "길드원 모집합니다", "hero77", "2026.12.13.", "매일 접속하시는 분 환영합니다.", false, 2));
        ARTICLES.get(2).comments.add(new Comment(1, "mage", "환영합니다!", "2026.12.11."));
        ARTICLES.get(2).comments.add(new Comment(2, "gm01", "즐거운 모험 되세요.", "2026.12.11."));
        ARTICLES.get(3).comments.add(new Comment(3, "hero77", "도움이 됐어요, 감사합니다.", "2026.12.12."));
    }

    private static void add(Article article) {
        ARTICLES.put(article.id, article);
    }

    public static void register(final Backend b) {
        for (Map.Entry<String, Integer> lounge : LOUNGES.entrySet()) {
            final String loungeId = lounge.getKey();
            final int cafeId = lounge.getValue();
            b.route("glink/lounges/" + loungeId, params -> "{\"loungeId\":" + Backend.quote(loungeId)
                    + ",\"cafeId\":" + cafeId + "}");
        }
        String cafe = "glink/cafe/" + CAFE_ID;
        String plug = "glink/plug/" + CAFE_ID;
        b.route(cafe + "/cafe", params -> cafe());
        b.route(cafe + "/channel", params -> summary());
        b.route(cafe + "/menus", params -> menus());
        b.route(cafe + "/banners", params -> banners());
        b.route(cafe + "/articles", ForumEndpoints::articles);
        b.route(cafe + "/popularArticles", params -> popular());
        b.route(cafe + "/search", ForumEndpoints::search);
        b.route(cafe + "/photos", params -> "{\"medias\":[],\"isLast\":true,\"lastArticleId\":-1,\"lastAttachId\":-1}");
        b.route(cafe + "/videos", params -> "{\"medias\":[],\"isLast\":true,\"lastArticleId\":-1,\"lastAttachId\":-1}");
        b.route(cafe + "/member", params -> {
            throw new IllegalStateException("login required");
        });
        b.route(cafe + "/statistics", params -> {
            if (params.get("type") == null) {
                throw new IllegalArgumentException("no statistics type");
            }
            if ("GST".equals(params.get("type"))) {
                STARTS.incrementAndGet();
            }
            return "{\"success\":true}";
        });
        b.route("glink/popup/cafe/" + CAFE_ID, params -> popups());
        b.route("glink/jackpotlog/v1/logs", params -> {
            if (params.get("_json") == null) {
                throw new IllegalArgumentException("no log body");
            }
            return "{\"result_code\":200,\"result_data\":{\"message\":\"stored\"}}";
        });
        b.route("nelo2/_store", params -> {
            if (params.get("projectName") == null) {
                throw new IllegalArgumentException("no project");
            }
            return "{\"success\":true}";
        });
        for (final Article article : ARTICLES.values()) {
            b.route(plug + "/articles/" + article.id, params -> articleInfo(article));
            b.route(cafe + "/articles/" + article.id + "/comments", params -> comments(article, params));
            b.route(cafe + "/articles/" + article.id + "/metadata", params -> "{\"isCommentWritable\":false,"
                    + "\"commentAuthDesc\":" + Backend.quote("로그인 후 댓글을 쓸 수 있습니다.") + "}");
            b.route(cafe + "/articles/" + article.id + "/likes", params -> {
                throw new IllegalStateException("login required");
            });
        }
        for (final String memberId : MEMBERS.keySet()) {
            b.route(cafe + "/members/" + memberId, params -> "{\"memberId\":" + Backend.quote(memberId)
                    + ",\"nickname\":" + Backend.quote(MEMBERS.get(memberId)) + ",\"cafeMember\":true}");
            b.route(cafe + "/members/" + memberId + "/articles", params -> memberArticles(memberId));
        }
    }

    private static String cafe() {
        return "{\"cafeId\":" + CAFE_ID + ",\"cafeName\":" + Backend.quote("yttx 공식 카페")
                + ",\"cafeType\":\"G\",\"cafeUrl\":\"http://127.0.0.1:18090/glink/cafe/" + CAFE_ID + "\""
                + ",\"desc\":" + Backend.quote("yttx 공식 커뮤니티입니다.") + ",\"countHidden\":false}";
    }

    private static String summary() {
        return "{\"cafeName\":" + Backend.quote("yttx 공식 카페") + ",\"cafeUrl\":\"http://127.0.0.1:18090/glink/cafe/"
                + CAFE_ID + "\",\"desc\":" + Backend.quote("yttx 공식 커뮤니티입니다.")
                + ",\"memberCount\":" + MEMBERS.size() + ",\"articleCount\":" + ARTICLES.size()
                + ",\"todayVisitCount\":" + STARTS.get()
                + ",\"managers\":[{\"memberId\":\"gm01\",\"nickname\":" + Backend.quote(MEMBERS.get("gm01")) + "}]}";
    }

    private static String menus() {
        StringBuilder sb = new StringBuilder("{\"menus\":[");
        for (Map.Entry<Integer, String> menu : MENUS.entrySet()) {
            if (sb.charAt(sb.length() - 1) != '[') {
                sb.append(',');
            }
            sb.append(menu(menu.getKey()));
        }
        return sb.append("]}").toString();
    }

    private static String menu(int menuId) {
        return "{\"menuId\":" + menuId + ",\"name\":" + Backend.quote(MENUS.get(menuId)) + "}";
    }

    /**
     * The portrait list layout: the newest notice as the main banner (A: opens the article), and
     * a banner into the game's event screen (S: an app scheme).
     */
    private static String banners() {
        Article notice = null;
        for (Article article : ARTICLES.values()) {
            if (article.notice) {
                notice = article;
            }
        }
        return "{\"layout\":102,\"mains\":[" + (notice == null ? "" : "{\"index\":0,\"mediaType\":\"A\",\"articleId\":"
                + notice.id + "}") + "],\"banners\":[{\"index\":0,\"mediaType\":\"S\",\"appScheme\":\"event\"}]}";
    }

    /**
     * GET: a page of a board's articles (menuId; none: every board), newest first, before
     * lastArticleId, count long; the first page of all boards carries the notices. POST (a
     * subject): writing needs a signed-in member.
     */
    private static String articles(Map<String, String> params) {
        if (params.containsKey("subject")) {
            throw new IllegalStateException("login required");
        }
        int menuId = params.get("menuId") == null ? 0 : Integer.parseInt(params.get("menuId"));
        int last = params.get("lastArticleId") == null ? Integer.MAX_VALUE : Integer.parseInt(params.get("lastArticleId"));
        int count = params.get("count") == null ? 20 : Integer.parseInt(params.get("count"));
        List<Article> page = new ArrayList<Article>();
        List<Article> notices = new ArrayList<Article>();
        boolean more = false;
        for (Article article : newestFirst()) {
            if (menuId > 0 && article.menuId != menuId) {
                continue;
            }
            if (menuId <= 0 && article.notice) {
                if (last == Integer.MAX_VALUE) {
                    notices.add(article);
                }
                continue;
            }
            if (article.id >= last || more) {
                continue;
            }
            if (page.size() == count) {
                more = true;
                continue;
            }
            page.add(article);
        }
        int lastId = page.isEmpty() ? -1 : page.get(page.size() - 1).id;
        return "{\"menu\":" + (MENUS.containsKey(menuId) ? menu(menuId) : "null") + ",\"notices\":" + list(notices)
                + ",\"articles\":" + list(page) + ",\"metadata\":{\"isLast\":" + !more + ",\"isLastPage\":" + !more
                + ",\"lastArticleId\":" + lastId + "}}";
    }

    /** The most liked articles first. */
    private static String popular() {
        List<Article> all = new ArrayList<Article>(ARTICLES.values());
        all.sort((a, b) -> b.likes - a.likes);
        return "{\"notices\":[],\"articles\":" + list(all) + ",\"metadata\":{\"isLast\":true,\"isLastPage\":true}}";
    }

    /** Articles of the board (0: all) whose subject or text holds the query. */
    private static String search(Map<String, String> params) {
        String query = params.get("query") == null ? "" : params.get("query");
        int menuId = params.get("menuId") == null ? 0 : Integer.parseInt(params.get("menuId"));
        List<Article> found = new ArrayList<Article>();
        for (Article article : newestFirst()) {
            if ((menuId == 0 || article.menuId == menuId) && !query.isEmpty()
                    && (article.subject.contains(query) || article.text.contains(query))) {
                found.add(article);
            }
        }
        return "{\"notices\":[],\"articles\":" + list(found) + ",\"metadata\":{\"isLast\":true,\"isLastPage\":true}}";
    }

    private static String memberArticles(String memberId) {
        List<Article> written = new ArrayList<Article>();
        for (Article article : newestFirst()) {
            if (article.writerId.equals(memberId)) {
                written.add(article);
            }
        }
        return "{\"notices\":[],\"articles\":" + list(written) + ",\"metadata\":{\"isLast\":true,\"isLastPage\":true}}";
    }

    private static List<Article> newestFirst() {
        List<Article> all = new ArrayList<Article>(ARTICLES.values());
        all.sort((a, b) -> b.id - a.id);
        return all;
    }

    private static String list(List<Article> articles) {
        StringBuilder sb = new StringBuilder("[");
        for (Article article : articles) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append('{').append(fields(article)).append('}');
        }
        return sb.append(']').toString();
    }

    private static String fields(Article article) {
        return "\"articleId\":" + article.id + ",\"menuId\":" + article.menuId
                + ",\"menuName\":" + Backend.quote(MENUS.get(article.menuId))
                + ",\"subject\":" + Backend.quote(article.subject)
                + ",\"writerNickname\":" + Backend.quote(MEMBERS.get(article.writerId))
                + ",\"writeDate\":" + Backend.quote(article.date)
                + ",\"readCount\":" + article.reads.get() + ",\"commentCount\":" + article.comments.size()
                + ",\"likeCount\":" + article.likes + ",\"likeIt\":false";
    }

    /** One article with its body; each view counts as a read. */
    private static String articleInfo(Article article) {
        article.reads.incrementAndGet();
        return "{" + fields(article) + ",\"writerId\":" + Backend.quote(article.writerId)
                + ",\"contents\":[{\"type\":\"text\",\"content\":" + Backend.quote(article.text) + "}]"
                + ",\"isWriter\":false,\"isLikeable\":false,\"isCommentWritable\":false"
                + ",\"likeAuthDesc\":" + Backend.quote("로그인이 필요합니다.")
                + ",\"commentAuthDesc\":" + Backend.quote("로그인이 필요합니다.") + "}";
    }

    /**
     * GET (page; -1: the last): a page of the article's comments, oldest first. Writing (content)
     * needs a signed-in member.
     */
    private static String comments(Article article, Map<String, String> params) {
        if (params.containsKey("content")) {
            throw new IllegalStateException("login required");
        }
        int total = article.comments.size();
        int lastPage = Math.max(1, (total + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE);
        int page = params.get("page") == null ? 1 : Integer.parseInt(params.get("page"));
        if (page < 1 || page > lastPage) {
            page = lastPage;
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = (page - 1) * COMMENTS_PER_PAGE; i < Math.min(total, page * COMMENTS_PER_PAGE); i++) {
            Comment comment = article.comments.get(i);
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append("{\"commentNo\":").append(comment.no).append(",\"refCommentNo\":-1")
                    .append(",\"userIdNo\":").append(Backend.quote(comment.writerId))
                    .append(",\"userName\":").append(Backend.quote(MEMBERS.get(comment.writerId)))
                    .append(",\"content\":").append(Backend.quote(comment.content))
                    .append(",\"writeDate\":").append(Backend.quote(comment.date))
                    .append(",\"deleted\":false,\"replyCount\":0,\"replies\":[]}");
        }
        sb.append(']');
        return "{\"success\":true,\"result\":{\"commentList\":" + sb + ",\"count\":{\"total\":" + total
                + ",\"exposeCount\":" + total + "},\"pageModel\":{\"page\":" + page + ",\"prevPage\":" + Math.max(0, page - 1)
                + ",\"nextPage\":" + (page < lastPage ? page + 1 : 0) + ",\"lastPage\":" + lastPage + "}}}";
    }

    /** The cafe's popups: one text notice, shown until hidden for the day. */
    private static String popups() {
        Article notice = ARTICLES.get(1);
        return "{\"data\":[{\"id\":1,\"popupType\":\"text\",\"stopOption\":true,\"details\":{\"title\":"
                + Backend.quote(notice.subject) + ",\"content\":" + Backend.quote(notice.text) + "}}]}";
    }
}
