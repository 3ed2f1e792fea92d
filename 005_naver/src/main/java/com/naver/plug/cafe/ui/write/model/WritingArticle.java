/*
 * Holds the state of an article being written or edited: menu and article ids, subject, an ordered
 * list of Content parts, and a page size for browsing attachments. Instances come from the
 * Builder, which seeds an empty Text as the first part, or from parceling, which restores ids,
 * subject and parts. applyResponse fills in server data, validateForSave checks the result, and
 * toSaveJson turns each part's toSaveMap output into a JSON array. The value -1 marks both an
 * unset menu and a new article.
 */
package com.naver.plug.cafe.ui.write.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.naver.glink.android.sdk.GlinkSdk;
import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.util.ParamUtil;
import com.naver.plug.cafe.util.StringUtil;
import com.naver.plug.cafe.util.VideoUriUtils;
import com.naver.plug.core.model.BaseModel;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.write.model.MootPhoto;
import com.naver.plug.moot.ui.write.model.MootVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 글쓰기 상태를 관리하는 클래스
 */
public class WritingArticle extends BaseModel implements Parcelable {

	/**
	 * Attachments per page for getPage; builders and parceling both start from this value.
	 */
	private static final int DEFAULT_PAGE_SIZE = 4;

	public static final Creator<WritingArticle> CREATOR = new Creator<WritingArticle>() {
		public WritingArticle createFromParcel(Parcel in) {
			WritingArticle article = new WritingArticle();
			article.menuId = in.readInt();
			article.articleId = in.readInt();
			article.subject = in.readString();
			article.pageSize = DEFAULT_PAGE_SIZE;

			List<Content> contents = new ArrayList<>();
			// Entries are cast to Content, so every parceled element must be a Content subclass;
			// pageSize and communityInfo are not parceled, so pageSize falls back to the default.
			Parcelable[] contentArray = in.readParcelableArray(getClass().getClassLoader());
			for (Parcelable content : contentArray) {
				contents.add((Content)content);
			}
			article.contents = contents;
			return article;
		}

		public WritingArticle[] newArray(int size) {
			return new WritingArticle[size];
		}
	};

	/**
	 * -1 means no menu is chosen, which validateForSave and validateSubjectAndMenu reject.
	 */
	private int menuId = -1;
	/**
	 * -1 means the article is new; isNew and applyResponse depend on this.
	 */
	private int articleId = -1;

	private String subject;
	private List<Content> contents = new ArrayList<>();

	private int pageSize;

	private MootResponses.MootCommunityInfo communityInfo;

	private WritingArticle() {
		// Every constructed instance in Moot mode, including one restored from a parcel, starts
		// with a fresh community info.
		if (GlinkSdk.isMootMode()) {
			this.communityInfo = new MootResponses.MootCommunityInfo();
		}
	}

	public static Builder newBuilder() {
		return newBuilder(-1, -1);
	}

	public static Builder newBuilder(int menuId, int articleId) {
		return new Builder(menuId, articleId, DEFAULT_PAGE_SIZE);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(menuId);
		dest.writeInt(articleId);
		dest.writeString(subject);
		// Parts are written as a Content array in list order, each through its own writeToParcel,
		// so only the fields those methods write survive.
		dest.writeParcelableArray(contents.toArray(new Content[contents.size()]), flags);
	}

	public int getArticleId() {
		return articleId;
	}

	public int getMenuId() {
		return menuId;
	}

	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public List<Content> getContents() {
		// Returns the live list, so a caller's changes alter the article.
		return contents;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public MootResponses.MootCommunityInfo getCommunityInfo() {
		return communityInfo;
	}

	public void setCommunityInfo(MootResponses.MootCommunityInfo communityInfo) {
		this.communityInfo = communityInfo;
	}

	public void applyResponse(Responses.ArticleDetailResponse response) {
		if (isNew()) {
			// For a new article the response only confirms the menu: an id not found in the
			// response resets menuId to -1.
			Menu menu = response.findMenu(menuId);
			this.menuId = menu == null ? -1 : menu.getMenuId();
		} else {
			// For an existing article, the subject, menu and all parts are replaced by the
			// server's copy, discarding local parts.
			this.subject = response.property.subject;
			this.menuId = response.getCurrentMenu().getMenuId();
			this.contents = response.getContents();
		}
	}

	public void setAll(String subject, int menuId, List<Content> contents) {
		this.subject = subject;
		this.menuId = menuId;
		// Keeps the given list itself, not a copy.
		this.contents = contents;
	}

	public void addContent(Content content) {
		contents.add(content);
	}

	public void removeContent(Content content) {
		// Removes the first element equal to content; nothing happens if it is absent.
		contents.remove(content);
	}

	public void replaceContent(Content old, Content newContent) {
		int index = contents.indexOf(old);
		// An old part that is not in the list leaves the list unchanged; otherwise its first
		// occurrence is swapped in place.
		if (index != -1) {
			contents.set(index, newContent);
		}
	}

	public boolean isNew() {
		return articleId == -1;
	}

	public String validateForSave() {
		// Checks run in the order menu, subject, body text, and the first failure's message is
		// returned; null means every check passed.
		if (this.menuId == -1) {
			return GlinkSdk.getResString(R.string.save_error_menu);
		} else if (StringUtil.isBlank(getSubject())) {
			return GlinkSdk.getResString(R.string.save_error_subject);
		} else if (StringUtil.isBlank(getTextContent())) {
			return GlinkSdk.getResString(R.string.save_error_contents);
		}
		return null;
	}

	public String validateSubjectAndMenu() {
		if (this.menuId == -1) {
			return GlinkSdk.getResString(R.string.save_error_menu);
		} else if (StringUtil.isBlank(getSubject())) {
			return GlinkSdk.getResString(R.string.save_error_subject);
		}
		return null;
	}

	public boolean isEmpty() {
		// Uses TextUtils.isEmpty, so a whitespace-only subject or text makes the article non-empty
		// even though validateForSave treats it as blank.
		if (!TextUtils.isEmpty(getSubject())) {
			return false;
		}
		if (!TextUtils.isEmpty(getTextContent())) {
			return false;
		}
		return getAttachments().isEmpty();
	}

	String getTextContent() {
		// Only the first Text part counts as the body; later Text parts are ignored here.
		for (Content content : contents) {
			if (content instanceof Text) {
				return ((Text)content).getText();
			}
		}
		return null;
	}

	/**
	 * 이미지, 동영상등의 첨부파일들을 반환한다.
	 *
	 * @return 첨부파일들
	 */
	private List<Attachment> getAttachments() {
		return ContentParser.getAttachments(contents);
	}

	/**
	 * 아직 첨부되지 않은 첨부 파일 (이미지, 동영상)들을 반환한다.
	 *
	 * @return 첨부가 필요한 첨부 파일들
	 */
	public List<Attachment> getPendingAttachments() {
		List<Attachment> attachments = new ArrayList<>();
		for (Attachment attachment : getAttachments()) {
			// 이미지/동영상에 대한 정보를 아직 포함하고 있지 않은 것만 모은다.
			if (attachment.isNeedAttach()) {
				attachments.add(attachment);
			}
		}
		return attachments;
	}

	public List<ImageAttachment> getImageAttachments() {
		return ContentParser.getImageAttachments(contents);
	}

	public List<VideoAttachment> getVideoAttachments() {
		return ContentParser.getVideoAttachments(contents);
	}

	public int getPageCount() {
		int size = getAttachments().size();
		// Ceiling division: 9 attachments with pageSize 4 give 2 + 1 = 3 pages, and 8 give exactly
		// 2.
		return size / pageSize + (size % pageSize > 0 ? 1 : 0);
	}

	public List<Attachment> getPage(int pageNo) {
		// Out-of-range page numbers give an immutable empty list.
		if (pageNo < 0 || pageNo >= getPageCount()) {
			return Collections.emptyList();
		}
		List<Attachment> attachments = getAttachments();
		int start = pageNo * pageSize;
		int end = start + pageSize;
		// The last page is clamped: page 2 of 9 attachments runs from 8 to 12, cut to 9, giving
		// one item. The copy lets callers change the result without touching the subList view.
		end = end < attachments.size() ? end : attachments.size();
		return new ArrayList<>(attachments.subList(start, end));
	}

	public String getSaveJson() {
		return ParamUtil.encode(toSaveJson());
	}

	/**
	 * 등록하기 전에 아래와 같이 JSON 문자열을 생성하는 메소드.
	 * <pre>{@code
	 * [
	 * {"type":"text","content":"<p>text1</p>"},
	 * {"type":"photo","url":"https://files.example/attach/","path":"3752135287866008290","fileName":"300_300;60024;gif","width":"300","height":"300","colorSpace":"Index","fileSize":"60024","thumbnail":"https://files.example/attach/"},
	 * {"type":"text","content":"<p>text2</p>"}
	 * ]}</pre>
	 */
	public String toSaveJson() {
		List<Map<String, Object>> list = new ArrayList<>();
		// Each part contributes one map in list order, so the JSON array follows the article's
		// layout.
		for (Content content : contents) {
			list.add(content.toSaveMap());
		}
		return new GsonBuilder().create().toJson(list);
	}

	/**
	 * {@link WritingArticle}을 쉽게 만들기 위한 Builder
	 */
	public static class Builder {

		private final int menuId;
		private final int articleId;

		private String subject;
		private List<Content> contents = new ArrayList<>();
		private int pageSize;

		Builder(int menuId, int articleId, int pageSize) {
			this.menuId = menuId;
			this.articleId = articleId;
			this.pageSize = pageSize;

			// 본문을 Text 라고 가정하므로 처음에는 빈 Text를 생성
			contents.add(new Text(""));
		}

		public Builder setSubject(String subject) {
			this.subject = subject;
			return this;
		}

		public Builder setText(String text) {
			// Relies on index 0 still being the Text the constructor added.
			Text text1 = (Text)contents.get(0);
			text1.setText(text);
			return this;
		}

		public Builder addImage(String filePath) {
			// Null or empty paths are skipped, so the chain can continue.
			if (TextUtils.isEmpty(filePath)) {
				return this;
			}
			// Cafe mode adds an ImageAttachment; otherwise a MootPhoto is added, and both go in as
			// Content parts.
			if (GlinkSdk.isCafeMode()) {
				contents.add(new ImageAttachment(VideoUriUtils.parse(filePath)));
			} else {
				contents.add(new MootPhoto(VideoUriUtils.parse(filePath)));
			}
			return this;
		}

		public Builder addVideo(String videoUri) {
			if (TextUtils.isEmpty(videoUri)) {
				return this;
			}
			// Same mode split as addImage, using VideoAttachment or MootVideo.
			if (GlinkSdk.isCafeMode()) {
				contents.add(new VideoAttachment(VideoUriUtils.parse(videoUri)));
			} else {
				contents.add(new MootVideo(VideoUriUtils.parse(videoUri)));
			}
			return this;
		}

		public WritingArticle build() {
			WritingArticle article = new WritingArticle();
			article.menuId = this.menuId;
			article.articleId = this.articleId;
			article.subject = this.subject;
			// The builder's own list is handed over, so later builder calls still change the built
			// article.
			article.contents = this.contents;
			article.pageSize = this.pageSize;
			return article;
		}
	}
}
